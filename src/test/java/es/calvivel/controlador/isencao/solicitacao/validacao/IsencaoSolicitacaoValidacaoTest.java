/*
 * Tests the exemption-request validator. It must hand back the very form it received, with one
 * error message added for each missing part or incomplete list item, in a fixed order. A helper
 * builds the smallest form that passes, and each test removes or adds pieces to it. The tests
 * compare the exact list of message texts, so the wording and order of the messages are part of
 * what is checked.
 */
package es.calvivel.controlador.isencao.solicitacao.validacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import es.brucutu.front.mensagem.Mensagem;
import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.vo.AnexoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.DadoSocioeconomicoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.FamiliarVO;
import es.calvivel.controlador.isencao.solicitacao.vo.ImovelSolicitacaoVORest;
import es.calvivel.controlador.isencao.solicitacao.vo.RequerenteSolicitacaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoDocumentoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.VisitaVO;

import java.util.List;

import org.junit.jupiter.api.Test;

class IsencaoSolicitacaoValidacaoTest {

    /**
     * Builds the smallest form that validates. It has a request, a requester with a name, a
     * property with an urban-property id, a visit and socio-economic data. Empty visit and
     * socio-economic objects count as present.
     */
    private static FormularioSolicitacaoIsencaoRest completo() {
        FormularioSolicitacaoIsencaoRest formulario = new FormularioSolicitacaoIsencaoRest();
        formulario.setSolicitacao(new SolicitacaoIsencaoVO());
        RequerenteSolicitacaoVO requerente = new RequerenteSolicitacaoVO();
        requerente.setNome("Joana");
        formulario.setRequerente(requerente);
        ImovelSolicitacaoVORest imovel = new ImovelSolicitacaoVORest();
        imovel.setIdImovelUrbano(1);
        formulario.setImovel(imovel);
        formulario.setVisita(new VisitaVO());
        formulario.setDadoSocioeconomico(new DadoSocioeconomicoVO());
        return formulario;
    }

    /**
     * Returns the message texts in the order the validator added them. assertSame requires validar
     * to write its messages into the form it was given.
     */
    private static List<String> erros(FormularioSolicitacaoIsencaoRest formulario) {
        FormularioSolicitacaoIsencaoRest validado = new IsencaoSolicitacaoValidacao().validar(formulario);
        assertSame(formulario, validado);
        return validado.getEsMensagens().getMensagens().stream().map(Mensagem::getMensagem).toList();
    }

    @Test
    void formularioCompletoPassa() {
        FormularioSolicitacaoIsencaoRest formulario = completo();
        // An attachment that already has an id passes with neither a name nor a session id.
        AnexoVO gravado = new AnexoVO();
        gravado.setIdAnexo(3);
        formulario.adicionarAnexo(gravado);

        assertEquals(List.of(), erros(formulario));
        assertFalse(formulario.contemErro());
    }

    @Test
    void cadaParteQueFaltaTemSuaMensagem() {
        // An empty form yields five messages in this order: request, requester name, property,
        // socio-economic data, visit. This differs from the order in which completo fills the
        // parts.
        assertEquals(List.of("Informe os dados da solicitação.", "Informe o nome do requerente.", "Informe o imóvel.",
                "Informe os dados socioeconômicos.", "Informe os dados da visita."), erros(new FormularioSolicitacaoIsencaoRest()));

        FormularioSolicitacaoIsencaoRest semChaves = completo();
        // A name made only of spaces is rejected like a missing name, and a null property id like
        // a missing property.
        semChaves.getRequerente().setNome("  ");
        semChaves.getImovel().setIdImovelUrbano(null);
        assertEquals(List.of("Informe o nome do requerente.", "Informe o imóvel."), erros(semChaves));
    }

    @Test
    void itensDasListasSemOQueAGravacaoUsa() {
        FormularioSolicitacaoIsencaoRest formulario = completo();
        // Two nameless relatives produce a single message, not one per item.
        formulario.getFamiliares().add(new FamiliarVO());
        formulario.getFamiliares().add(new FamiliarVO());
        formulario.getDocumentos().add(new SolicitacaoDocumentoVO());
        // This attachment has neither an id nor a name, and only the name message appears for it.
        // The session message is not raised, even though no session id is set.
        formulario.adicionarAnexo(new AnexoVO());

        assertEquals(List.of("Informe o nome de cada familiar.",
                "Informe o documento de cada item da lista de documentos.",
                "Informe o nome de cada anexo enviado."), erros(formulario));
    }

    @Test
    void anexoNovoPrecisaDaSessaoEmQueFoiEnviado() {
        FormularioSolicitacaoIsencaoRest formulario = completo();
        AnexoVO novo = new AnexoVO();
        // A named attachment without an id is a new upload, so the form must say which session it
        // was sent in.
        novo.setNome("renda.pdf");
        formulario.adicionarAnexo(novo);

        assertEquals(List.of("Informe a sessão em que os anexos foram enviados."), erros(formulario));

        FormularioSolicitacaoIsencaoRest comSessao = completo();
        // The same attachment in a fresh form passes once any session id is set.
        comSessao.adicionarAnexo(novo);
        comSessao.setSessionId("sessao");
        assertEquals(List.of(), erros(comSessao));
    }
}
