// Stands in for the maker's library class es.stm.redesim.ChamarGeracaoCertidaoServico.
package es.stm.redesim;

import es.brucutu.front.mensagem.EsMensagens;
import es.dao.Conexao;
import es.dao.ConsultaComParametros;
import es.model.stm.model.StmCertidaoModel;

import java.util.Calendar;
import java.util.Date;
import javax.servlet.http.HttpServletRequest;

import json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaEnvioJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoBaixaEmpresaRespostaJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson;
import json.stm.model.redesim.documentosws21.GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson;

/**
 * The maker's certificate generation. Plain stand-in: writes the certificate row (next number of
 * the year, a plain HTML text of the request's data) and answers its id with a message.
 */
public class ChamarGeracaoCertidaoServico {

    public GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson chamarGeracaoCertidaoDeclaracaoInscricaoCadastroMunicipal(GerarCertidaoDeclaracaoInscricaoCadastroMunicipalEnvioJson envio, HttpServletRequest request) {
        StmCertidaoModel certidao = gravar("Declaração de Inscrição no Cadastro Municipal", envio.getIdCadastro(), envio.getNrInscricaoMunicipal(), envio.getCpfCnpj(), envio.getTipoCertidao(), envio.getNrProtocolo());
        GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson resposta = new GerarCertidaoDeclaracaoInscricaoCadastroMunicipalRespostaJson();
        resposta.setIdCertidao(certidao.getIdCertidao());
        resposta.setEsMensagens(new EsMensagens().adicionarNovoSucessoInsercao());
        return resposta;
    }

    public GerarCertidaoBaixaEmpresaRespostaJson chamarGeracaoCertidaoBaixaEmpresa(GerarCertidaoBaixaEmpresaEnvioJson envio, HttpServletRequest request) {
        StmCertidaoModel certidao = gravar("Certidão de Baixa de Empresa", envio.getIdCadastro(), envio.getNrInscricaoMunicipal(), envio.getCpfCnpj(), envio.getTipoCertidao(), envio.getNrProtocolo());
        GerarCertidaoBaixaEmpresaRespostaJson resposta = new GerarCertidaoBaixaEmpresaRespostaJson();
        resposta.setIdCertidao(certidao.getIdCertidao());
        resposta.setEsMensagens(new EsMensagens().adicionarNovoSucessoInsercao());
        return resposta;
    }

    private StmCertidaoModel gravar(String titulo, Integer idCadastro, Integer nrInscricao, String cpfCnpj, Integer tipoCertidao, String protocolo) {
        int exercicio = Calendar.getInstance().get(Calendar.YEAR);
        try (Conexao conexao = new Conexao()) {
            ConsultaComParametros consulta = new ConsultaComParametros();
            consulta.concatenar(" SELECT MAX(c.nrCertidao) FROM StmCertidaoModel c WHERE c.nrExercicioCertidao = :exercicio ");
            consulta.adicionarParametro("exercicio", exercicio);
            Integer ultimo = conexao.buscarResultadoUnico(consulta);
            StmCertidaoModel certidao = new StmCertidaoModel();
            certidao.setNrCertidao(ultimo == null ? 1 : ultimo + 1);
            certidao.setNrExercicioCertidao(exercicio);
            certidao.setIdCadastro(idCadastro);
            certidao.setTpCertidao(tipoCertidao);
            certidao.setNrProtocolo(protocolo);
            certidao.setDtEmissao(new Date());
            certidao.setDsCertidao("<html><body><h1>" + titulo + " nº " + certidao.getNrCertidao() + "/" + exercicio + "</h1>"
                    + "<p>Inscrição municipal: " + nrInscricao + "</p><p>CNPJ: " + cpfCnpj + "</p>"
                    + "<p>Protocolo RedeSim: " + protocolo + "</p></body></html>");
            return conexao.inserir(certidao);
        }
    }
}
